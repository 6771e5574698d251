package app.account

/** The same profile class under the name the guest order flow imports. */
typealias UserInfo = account.UserInfo
