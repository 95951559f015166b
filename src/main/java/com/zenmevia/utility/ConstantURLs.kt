/*
 * Shared mutable strings: a service method name and an XML namespace.
 */
package com.zenmevia.utility

object ConstantURLs {

    var PasswordChange: String = "PasswordChange"

    var NAMESPACE: String = "http://tempuri.org/"
}
