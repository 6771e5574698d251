/*
 * Wraps a UserProfileRepository so it can be passed around as one value.
 */
package app.auth

import app.mapping.UserProfileRepository

class ApiHolder(val api: UserProfileRepository)
