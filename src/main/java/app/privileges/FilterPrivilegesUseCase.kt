package app.privileges

/** Narrows the route's privileges to those the order may use; held by the passenger view model. */
class FilterPrivilegesUseCase
