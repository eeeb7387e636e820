package com.miberel.gandalf.ecom.core.data.reverse

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

import java.io.Serializable

/**
 * Each property carries its hyphenated wire key; every field is required except xAmzSecurityToken,
 * which may be null.
 */
@Keep
data class Fields(
    @c("x-amz-date")
    var xAmzDate: String,
    @c("acl")
    var acl: String,
    @c("policy")
    var policy: String,
    @c("x-amz-credential")
    var xAmzCredential: String,
    @c("x-amz-algorithm")
    var xAmzAlgorithm: String,
    @c("x-amz-signature")
    var xAmzSignature: String,
    @c("key")
    var key: String,
    @c("x-amz-security-token")
    var xAmzSecurityToken: String?
) : Serializable
