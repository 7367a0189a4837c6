/*
 * Returns the view model store of the lazily resolved owner, so view models made through it are
 * kept in that owner's store.
 */
package com.zendanex.sirisimulator.ui.siri

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SiriViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
