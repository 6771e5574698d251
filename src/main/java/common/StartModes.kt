package common

import signup.RegistrationModes
import util.EnumCodes

/** The name of the sign-up mode with code [code] (see [RegistrationModes]). */
fun startModeToString(code: Int): String = RegistrationModes.values()[EnumCodes.ordinal(code)].name
