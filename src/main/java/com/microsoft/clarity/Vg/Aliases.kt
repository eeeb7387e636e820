package com.microsoft.clarity.Vg

/** The network module's status-code sorter (a = a client error whose answer carries the server's message). */
typealias a = com.microsoft.clarity.Kg.a
