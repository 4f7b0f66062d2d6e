package androidx.camera.camera2.interop

import com.torlanix.module.coupon.service.CouponRepository
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/** Emits the ids of the coupons the member has collected (not CameraX: an app class under this name). */
class MemberCollectionIdsOnSubscribe(private val repository: CouponRepository) : SingleOnSubscribe<List<String>> {
    override fun subscribe(emitter: SingleEmitter<List<String>>) {
        val disposable = repository.getMemberCollectionIds().subscribe(emitter::onSuccess, emitter::tryOnError)
        emitter.setDisposable(disposable)
    }
}
