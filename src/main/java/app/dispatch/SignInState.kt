package app.dispatch

import android.content.Intent

/** The outcome a sign-in hands back to the activity that asked for it. */
class SignInState(val resultCode: Int, val data: Intent?)
