/*
 * Identity function on PaymentInfoDTO: invoke returns the given DTO unchanged, with no conversion.
 */
package app.mapping

import by.syvetia.railwayclient.data.api.dto.payment.PaymentInfoDTO

public object PaymentInfoMapper : (PaymentInfoDTO) -> PaymentInfoDTO {
    public override fun invoke(dto: PaymentInfoDTO): PaymentInfoDTO {
        return dto
    }
}
