package com.microsoft.clarity.Fj

/** EventBus event: the rider's feature configs were saved (HomeViewModel's rider-details refresh). */
class B
