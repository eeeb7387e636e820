package com.miberel.filepicker.data.struture

/**
 * This means the consumer of the library has not passed the [com.miberel.filepicker.data.struture.ContainerConfiguration]
 * */
class ContainerConfigurationNotProvidedException: FilePickerProExceptions("There was no configuration provider for container.")
