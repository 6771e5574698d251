package app.booking

/** One order to place, as the order factory builds it (an unnumbered order: app.passengers2.UOrder). */
interface OrderPayload
