package com.microsoft.clarity.remarks

/** The e-com remark model (reason id, type, text, sub-remarks) under the name the seller summary names it by. */
typealias Remark = com.miberel.gandalf.ecom.core.data.common.Remark
