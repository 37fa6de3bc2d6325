package com.evlera.android.exposuregroup.data.utils

/**
 * What went wrong, as the screens tell it to the user.
 */
sealed class ErrorIdentification {
    class None : ErrorIdentification()
    class Unknown : ErrorIdentification()
    /** The server refused the credentials or the token (HTTP 401). */
    class Authentication : ErrorIdentification()
    /** No user is stored on this device. */
    class UserNotFoundOnDevice : ErrorIdentification()
    /** The server could not be reached. */
    class NoConnection : ErrorIdentification()
    /** Any other refusal, with the server's own message when it sent one. */
    class Server(val message: String?) : ErrorIdentification()
}
