/*
 * Callback that receives the flag value chosen by Authentication.
 */
package com.zenmevia.educategirl.authentication

interface AuthenticationListener {
    fun onSuccess(flag: Int)
}
