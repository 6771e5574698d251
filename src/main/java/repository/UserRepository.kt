package repository

import app.api.AuthApi

/** The sign-in service of the users host. */
class UserRepository(val api: AuthApi)
