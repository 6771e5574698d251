/*
 * Identity function on CurrentTimeTimestampDTO: invoke returns the given DTO unchanged, with no
 * conversion.
 */
package app.mapping

import by.syvetia.railwayclient.data.api.dto.CurrentTimeTimestampDTO

public object TimestampMapper : (CurrentTimeTimestampDTO) -> CurrentTimeTimestampDTO {
    public override fun invoke(dto: CurrentTimeTimestampDTO): CurrentTimeTimestampDTO {
        return dto
    }
}
