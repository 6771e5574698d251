package com.facebook.login

import com.facebook.AccessToken

class LoginResult(val accessToken: AccessToken, val recentlyGrantedPermissions: Set<String>, val recentlyDeniedPermissions: Set<String>)
