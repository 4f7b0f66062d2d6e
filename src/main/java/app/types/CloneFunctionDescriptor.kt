/*
 * Provides a member scope for the given class whose only declared function is a protected, open
 * `clone` that has no parameters, takes the class itself as receiver and returns `Any` from the
 * class's built-ins.
 */
package app.types

import descriptorimpl.SimpleFunctionDescriptorImpl
import descriptors.CallableMemberDescriptor
import descriptors.ClassDescriptor
import descriptors.DescriptorVisibilities
import descriptors.FunctionDescriptor
import descriptors.Modality
import descriptors.SourceElement
import descriptorutils.builtIns
import names.Name
import scopes.GivenFunctionsMemberScope
import storage.StorageManager

internal class CloneFunctionDescriptor(storageManager: StorageManager, containingClass: ClassDescriptor) : GivenFunctionsMemberScope(storageManager, containingClass) {

  override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
    val result = SimpleFunctionDescriptorImpl.create(
        containingClass,
        cloneName,
        CallableMemberDescriptor.Kind.DECLARATION,
        SourceElement.NO_SOURCE)
    // The arguments are, in order: no extension receiver, the containing class as receiver, three
    // empty lists, the return type `Any`, and then modality and visibility.
    result.initialize(
        null,
        containingClass.thisAsReceiverParameter,
        emptyList(),
        emptyList(),
        emptyList(),
        containingClass.builtIns.anyType,
        Modality.OPEN,
        DescriptorVisibilities.PROTECTED
    )

    return listOf(result)
  }

  companion object {
    @JvmField
    val cloneName: Name = Name.identifier("clone")
  }
}
