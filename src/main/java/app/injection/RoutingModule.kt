package app.injection

/** Module object for the switching providers: only cast there (ComponentProvider kind 2, the timetable's router). */
class RoutingModule
