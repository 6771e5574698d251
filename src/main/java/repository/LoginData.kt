package repository

/** The session and user a password login returns; [header] is the token for the Authorization header. */
class LoginData(
    val header: String,
    val refreshToken: String?,
    val username: String?,
    val email: String?,
    val phone: String?,
    val patronymic: String?,
    val firstName: String?,
    val lastName: String?,
    val expirationTime: String?,
    val user: by.syvetia.railwayclient.data.api.dto.authorizationandusers.UserInfoDTO
)
