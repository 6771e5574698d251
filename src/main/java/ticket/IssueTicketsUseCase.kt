package ticket

/** Issuing all tickets of an order on one passenger's document. */
class IssueTicketsUseCase
