package app.booking

/**
 * What an order is placed from: a numbered order's data (app.railway.model.OrderData) or an
 * unnumbered one's (app.passengers2.UOrder).
 */
interface OrderPayload
