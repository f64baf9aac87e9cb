/*
 * Holds the two tokens that complete3ds takes as separate strings, with data-class value equality.
 */
package com.lannotix.fortpaymentsdk.domain.model

data class ThreeDsRequest(val sdkToken: String, val responseToken: String)
