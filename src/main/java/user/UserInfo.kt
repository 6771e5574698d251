package user

/** The same profile class under the name the profile loader imports. */
typealias UserInfo = account.UserInfo
