package app.api

/**
 * The e-mail service of the provider tables (PasswordApi in some of them). No caller in the tree
 * calls a method on it; password recovery goes through [AuthApi.recoverPassword].
 */
interface EmailApi
