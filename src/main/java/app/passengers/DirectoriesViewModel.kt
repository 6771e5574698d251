package app.passengers

/**
 * The directories' cache check: [callbacks.ResultConsumer] kind 15 holds it and refuses an empty
 * cached directory list.
 */
class DirectoriesViewModel
