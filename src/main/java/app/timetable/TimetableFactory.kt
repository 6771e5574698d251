/*
 * A TrainInfoMapper with nothing added, which gives TimetableMapper its helpers for transfer legs.
 */
package app.timetable

import app.timetable3.TimetableDateFormatter

class TimetableFactory (
    formatters: TimetableDateFormatter
): TrainInfoMapper(formatters)
