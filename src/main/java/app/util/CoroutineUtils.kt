/*
 * Small helpers around the Job in a coroutine context: creating plain and supervisor jobs,
 * cancelling, and checking or requiring the context's Job.
 */
package app.util

import kotlin.coroutines.CoroutineContext
import kotlin.reflect.jvm.internal.impl.builtins.CompanionObjectMapping
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

object CoroutineUtils {

    fun createJob() = Job()

    /** A parent context whose children fail alone. */
    fun createContext(): CoroutineContext = SupervisorJob()

    fun cancel(job: Job) = job.cancel()

    /**
     * Cancel alone doesn't wait, so join suspends until the job and its children have finished,
     * which means their finally blocks have already run.
     */
    suspend fun cancelAndJoin(job: Job) {
        job.cancel()
        job.join()
    }

    fun Job.cancelChildren() {
        // Only direct children are cancelled, and the receiver job itself stays active.
        children.iterator().forEach { it.cancel() }
    }

    @OptIn(InternalCoroutinesApi::class)
    fun CoroutineContext.ensureActive() {
        // A context with no Job counts as active and never throws, while a job that has completed
        // normally also counts as inactive.
        val job = get(Job)
        if (job != null && !job.isActive) {
            throw job.getCancellationException()
        }
    }

    fun CoroutineContext.requireJob(): Job = get(Job)
        ?: error("Current context doesn't contain Job in it: $this")

    /**
     * Gives true when the context has no Job, the same rule ensureActive uses.
     */
    fun CoroutineContext.isJobActive() = get(Job)?.isActive ?: true

    // True for a companion object whose outer class has a mapped intrinsic companion
    fun CompanionObjectMapping.isExcludedClass(classDescriptor: ClassDescriptor): Boolean =
        DescriptorUtils.isCompanionObject(classDescriptor) &&
            classIds.contains(DescriptorUtilsKt.getClassId(classDescriptor)?.outerClassId)
}
