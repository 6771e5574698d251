/*
 * Turns error identifiers from the server or from the app into display text. Each identifier is
 * looked up in a fixed table of string resource ids, and the id is resolved through the
 * localization helpers. localizeError is the main path: it uses the error's message as the table
 * key, uses its code and description as extra input, and handles a few keys specially before
 * falling back to a plain lookup. describe wraps it and falls back to the error's own text, while
 * the small getters resolve fixed keys through getMessageByKey. The only state is a read-only
 * table, so the calls can be made in any order.
 */
package app.timetable

import by.syvetia.railwayclient.data.api.dto.ErrorMessage
import by.rw.client.R
import app.events.config.formattedString
import app.events.config.localizedString
import app.events.config.resourceString
import java.util.regex.Pattern

/**
 * As a Kotlin object this has a single instance, and the table below is built once, on first
 * access, and is never modified by the shown code.
 */
object ErrorMessages {

    /**
     * Keys are matched exactly, with no trimming or case folding, so two server texts that differ
     * only by a trailing period need separate entries and here resolve to different resources.
     * Several keys share one resource: UNNUMBERED_35 reuses the UNNUMBERED_1 string, 2021 and 2040
     * both resolve to express_60, and both password-pattern spellings give invalid_password. Keys
     * come as symbolic codes, numeric strings, dotted validation paths and verbatim server
     * sentences, and every one of them is looked up the same way. Adding an entry is enough to
     * make a new key translatable through getMessageByKey and the default branch of localizeError.
     */
    private val resourceIds = mapOf(
            "NUMBERED_1" to R.string.NUMBERED_1,
            "NUMBERED_2" to R.string.NUMBERED_2,
            "NUMBERED_3" to R.string.NUMBERED_3,
            "NUMBERED_4" to R.string.NUMBERED_4,
            "NUMBERED_5" to R.string.NUMBERED_5,
            "NUMBERED_6" to R.string.NUMBERED_6,
            "NUMBERED_7" to R.string.NUMBERED_7,
            "NUMBERED_8" to R.string.NUMBERED_8,
            "NUMBERED_9" to R.string.NUMBERED_9,
            "NUMBERED_10" to R.string.NUMBERED_10,
            "NUMBERED_11" to R.string.NUMBERED_11,
            "NUMBERED_12" to R.string.NUMBERED_12,
            "NUMBERED_13" to R.string.NUMBERED_13,
            "NUMBERED_14" to R.string.NUMBERED_14,
            "NUMBERED_15" to R.string.NUMBERED_15,
            "NUMBERED_16" to R.string.NUMBERED_16,
            "NUMBERED_17" to R.string.NUMBERED_17,
            "NUMBERED_18" to R.string.NUMBERED_18,
            "NUMBERED_19" to R.string.NUMBERED_19,
            "NUMBERED_20" to R.string.NUMBERED_20,
            "NUMBERED_21" to R.string.NUMBERED_21,
            "NUMBERED_22" to R.string.NUMBERED_22,
            "NUMBERED_23" to R.string.NUMBERED_23,
            "NUMBERED_24" to R.string.NUMBERED_24,
            "NUMBERED_25" to R.string.NUMBERED_25,
            "NUMBERED_26" to R.string.NUMBERED_26,
            "NUMBERED_27" to R.string.NUMBERED_27,
            "NUMBERED_28" to R.string.NUMBERED_28,
            "NUMBERED_29" to R.string.NUMBERED_29,
            "NUMBERED_30" to R.string.NUMBERED_30,
            "NUMBERED_31" to R.string.NUMBERED_31,
            "NUMBERED_32" to R.string.NUMBERED_32,
            "NUMBERED_33" to R.string.NUMBERED_33,
            "NUMBERED_34" to R.string.NUMBERED_34,
            "NUMBERED_35" to R.string.NUMBERED_35,
            "NUMBERED_36" to R.string.NUMBERED_36,
            "NUMBERED_37" to R.string.NUMBERED_37,
            "NUMBERED_38" to R.string.NUMBERED_38,
            "NUMBERED_39" to R.string.NUMBERED_39,
            "NUMBERED_40" to R.string.NUMBERED_40,
            "NUMBERED_41" to R.string.NUMBERED_41,
            "NUMBERED_42" to R.string.NUMBERED_42,
            "NUMBERED_43" to R.string.NUMBERED_43,
            "NUMBERED_44" to R.string.NUMBERED_44,
            "NUMBERED_45" to R.string.NUMBERED_45,
            "NUMBERED_46" to R.string.NUMBERED_46,
            "NUMBERED_47" to R.string.NUMBERED_47,
            "NUMBERED_48" to R.string.NUMBERED_48,
            "NUMBERED_49" to R.string.NUMBERED_49,
            "NUMBERED_50" to R.string.NUMBERED_50,
            "NUMBERED_51" to R.string.NUMBERED_51,
            "NUMBERED_52" to R.string.NUMBERED_52,
            "NUMBERED_53" to R.string.NUMBERED_53,
            "NUMBERED_56" to R.string.NUMBERED_56,
            "NUMBERED_BEDDING_1" to R.string.NUMBERED_BEDDING_1,
            "NUMBERED_BEDDING_2" to R.string.NUMBERED_BEDDING_2,
            "NUMBERED_BEDDING_3" to R.string.NUMBERED_BEDDING_3,
            "NUMBERED_PDF_1" to R.string.NUMBERED_PDF_1,
            "NUMBERED_THIRD_MODE_1" to R.string.NUMBERED_THIRD_MODE_1,
            "UNNUMBERED_1" to R.string.UNNUMBERED_1,
            "UNNUMBERED_2" to R.string.UNNUMBERED_2,
            "UNNUMBERED_3" to R.string.UNNUMBERED_3,
            "UNNUMBERED_4" to R.string.UNNUMBERED_4,
            "UNNUMBERED_5" to R.string.UNNUMBERED_5,
            "UNNUMBERED_6" to R.string.UNNUMBERED_6,
            "UNNUMBERED_7" to R.string.UNNUMBERED_7,
            "UNNUMBERED_8" to R.string.UNNUMBERED_8,
            "UNNUMBERED_9" to R.string.UNNUMBERED_9,
            "UNNUMBERED_10" to R.string.UNNUMBERED_10,
            "UNNUMBERED_11" to R.string.UNNUMBERED_11,
            "UNNUMBERED_12" to R.string.UNNUMBERED_12,
            "UNNUMBERED_13" to R.string.UNNUMBERED_13,
            "UNNUMBERED_14" to R.string.UNNUMBERED_14,
            "UNNUMBERED_15" to R.string.UNNUMBERED_15,
            "UNNUMBERED_16" to R.string.UNNUMBERED_16,
            "UNNUMBERED_17" to R.string.UNNUMBERED_17,
            "UNNUMBERED_18" to R.string.UNNUMBERED_18,
            "UNNUMBERED_22" to R.string.UNNUMBERED_22,
            "UNNUMBERED_23" to R.string.UNNUMBERED_23,
            "UNNUMBERED_24" to R.string.UNNUMBERED_24,
            "UNNUMBERED_25" to R.string.UNNUMBERED_25,
            "UNNUMBERED_26" to R.string.UNNUMBERED_26,
            "UNNUMBERED_27" to R.string.UNNUMBERED_27,
            "UNNUMBERED_28" to R.string.UNNUMBERED_28,
            "UNNUMBERED_29" to R.string.UNNUMBERED_29,
            "UNNUMBERED_31" to R.string.UNNUMBERED_31,
            "UNNUMBERED_33" to R.string.UNNUMBERED_33,
            "UNNUMBERED_34" to R.string.UNNUMBERED_34,
            "UNNUMBERED_35" to R.string.UNNUMBERED_1,
            "ADD_ORDER_WRONG_STATION_FROM" to R.string.ADD_ORDER_WRONG_STATION_FROM,
            "ADD_ORDER_WRONG_STATION_TO" to R.string.ADD_ORDER_WRONG_STATION_TO,
            "ADD_ORDER_WRONG_DISTANCE" to R.string.ADD_ORDER_WRONG_DISTANCE,
            "ADD_ORDER_WRONG_FULL_PRICE" to R.string.ADD_ORDER_WRONG_FULL_PRICE,
            "ADD_ORDER_WRONG_TARIFF_ID" to R.string.ADD_ORDER_WRONG_TARIFF_ID,
            "ADD_ORDER_WRONG_TRAIN_TYPE" to R.string.ADD_ORDER_WRONG_TRAIN_TYPE,
            "PASSENGER_1" to R.string.PASSENGER_1,
            "PASSENGER_2" to R.string.PASSENGER_2,
            "PASSENGER_3" to R.string.PASSENGER_3,
            "PASSENGER_4" to R.string.PASSENGER_4,
            "PASSENGER_5" to R.string.PASSENGER_5,
            "PASSENGER_6" to R.string.PASSENGER_6,
            "PASSENGER_7" to R.string.PASSENGER_7,
            "PASSENGER_8" to R.string.PASSENGER_8,
            "PASSENGER_9" to R.string.PASSENGER_9,
            "PASSENGER_10" to R.string.PASSENGER_10,
            "PASSENGER_11" to R.string.PASSENGER_11,
            "PASSENGER_12" to R.string.PASSENGER_12,
            "PASSENGER_13" to R.string.PASSENGER_13,
            "PASSENGER_14" to R.string.PASSENGER_14,
            "PASSENGER_15" to R.string.PASSENGER_15,
            "PASSENGER_16" to R.string.PASSENGER_16,
            "PASSENGER_17" to R.string.PASSENGER_17,
            "PASSENGER_18" to R.string.PASSENGER_18,
            "PASSENGER_19" to R.string.PASSENGER_19,
            "PASSENGER_20" to R.string.PASSENGER_20,
            "USERS_1" to R.string.USERS_1,
            "USERS_2" to R.string.USERS_2,
            "USERS_3" to R.string.USERS_3,
            "USERS_4" to R.string.USERS_4,
            "USERS_5" to R.string.USERS_5,
            "USERS_6" to R.string.USERS_6,
            "USERS_7" to R.string.USERS_7,
            "USERS_8" to R.string.USERS_8,
            "USERS_9" to R.string.USERS_9,
            "USERS_10" to R.string.USERS_10,
            "USERS_11" to R.string.USERS_11,
            "USERS_12" to R.string.USERS_12,
            "USERS_13" to R.string.USERS_13,
            "USERS_14" to R.string.USERS_14,
            "USERS_15" to R.string.USERS_15,
            "USERS_16" to R.string.USERS_16,
            "USERS_17" to R.string.USERS_17,
            "USERS_18" to R.string.USERS_18,
            "USERS_19" to R.string.USERS_19,
            "USERS_20" to R.string.USERS_20,
            "USERS_21" to R.string.USERS_21,
            "USERS_22" to R.string.USERS_22,
            "USERS_23" to R.string.USERS_23,
            "USERS_24" to R.string.USERS_24,
            "AGENT_NOT_FOUND" to R.string.AGENT_NOT_FOUND,
            "ADD_ORDER_UNKNOWN_ORDER_TYPE" to R.string.ADD_ORDER_UNKNOWN_ORDER_TYPE,
            "ADD_ORDER_TARIFF_NOT_FOUND" to R.string.ADD_ORDER_TARIFF_NOT_FOUND,
            "ADD_ORDER_EMPTY_TRIP_DATE" to R.string.ADD_ORDER_EMPTY_TRIP_DATE,
            "ADD_ORDER_WRONG_ROUTE_ID" to R.string.ADD_ORDER_WRONG_ROUTE_ID,
            "ADD_ORDER_WRONG_TRIP_DATE" to R.string.ADD_ORDER_WRONG_TRIP_DATE,
            "ADD_ORDER_WRONG_ORDER_DATE" to R.string.ADD_ORDER_WRONG_ORDER_DATE,
            "ADD_ORDER_EMPTY_TRAIN_NUMBER" to R.string.ADD_ORDER_EMPTY_TRAIN_NUMBER,
            "ADD_ORDER_TRIP_DATE_SHOULD_BE_TODAY" to R.string.ADD_ORDER_TRIP_DATE_SHOULD_BE_TODAY,
            "ADD_ORDER_TRIP_DATE_SHOULD_BE_FUTURE_DATE" to R.string.ADD_ORDER_TRIP_DATE_SHOULD_BE_FUTURE_DATE,
            "ADD_ORDER_TRAIN_NUMBER_SHOULD_BE_EMPTY" to R.string.ADD_ORDER_TRAIN_NUMBER_SHOULD_BE_EMPTY,
            "ADD_ORDER_TRIP_DATE_SHOULD_BE_EMPTY" to R.string.ADD_ORDER_TRIP_DATE_SHOULD_BE_EMPTY,
            "ADD_ORDER_TOO_LITTLE_TRIPS" to R.string.ADD_ORDER_TOO_LITTLE_TRIPS,
            "ADD_ORDER_TOO_MANY_TRIPS" to R.string.ADD_ORDER_TOO_MANY_TRIPS,
            "ADD_ORDER_WRONG_TRAIN_NUMBER" to R.string.ADD_ORDER_WRONG_TRAIN_NUMBER,
            "ADD_ORDER_TOO_EARLY" to R.string.ADD_ORDER_TOO_EARLY,
            "TICKET_ACTIVATION_ORDER_NOT_FOUND" to R.string.TICKET_ACTIVATION_ORDER_NOT_FOUND,
            "TICKET_ACTIVATION_ORDER_SHOULD_BE_PAID" to R.string.TICKET_ACTIVATION_ORDER_SHOULD_BE_PAID,
            "TICKET_ACTIVATION_TRIPS_ARE_RUN_OUT" to R.string.TICKET_ACTIVATION_TRIPS_ARE_RUN_OUT,
            "TICKET_ACTIVATION_TRIP_DATE_CANT_BE_IN_PAST" to R.string.TICKET_ACTIVATION_TRIP_DATE_CANT_BE_IN_PAST,
            "TICKET_ACTIVATION_EMPTY_TRAIN_NUMBER" to R.string.TICKET_ACTIVATION_EMPTY_TRAIN_NUMBER,
            "TICKET_ACTIVATION_TOO_LATE" to R.string.TICKET_ACTIVATION_TOO_LATE,
            "TICKET_ACTIVATION_TRAIN_NUMBER_NOT_FOUND" to R.string.TICKET_ACTIVATION_TRAIN_NUMBER_NOT_FOUND,
            "ORDER_NOT_FOUND" to R.string.ORDER_NOT_FOUND,
            "DELETE_ORDER_ALREADY_PAID" to R.string.DELETE_ORDER_ALREADY_PAID,
            "TICKET_ACTIVATION_IS_NOT_AVAILABLE_YET" to R.string.TICKET_ACTIVATION_IS_NOT_AVAILABLE_YET,
            "TICKET_ACTIVATION_ORDER_IS_EXPIRED" to R.string.TICKET_ACTIVATION_ORDER_IS_EXPIRED,
            "TICKET_NOT_FOUND" to R.string.TICKET_NOT_FOUND,
            "ROUTE_NOT_FOUND" to R.string.ROUTE_NOT_FOUND,
            "UNHANDLED_ORDER_SERVICE_ERROR" to R.string.UNHANDLED_ORDER_SERVICE_ERROR,
            "UNHANDLED_ADD_ORDER_VALIDATOR_ERROR" to R.string.UNHANDLED_ADD_ORDER_VALIDATOR_ERROR,
            "UNHANDLED_SERVICE_ERROR" to R.string.UNHANDLED_SERVICE_ERROR,
            "UNHANDLED_TICKET_SERVICE_ERROR" to R.string.UNHANDLED_TICKET_SERVICE_ERROR,

            "400" to R.string.epd_400,
            "404" to R.string.epd_404,
            "500" to R.string.epd_500,

            "AUTH_1" to R.string.auth_1,
            "AUTH_2" to R.string.auth_2,
            "AUTH_3" to R.string.auth_3,
            "AUTH_4" to R.string.auth_4,
            "AUTH_5" to R.string.auth_5,
            "AUTH_6" to R.string.auth_6,
            "AUTH_7" to R.string.auth_7,
            "AUTH_8" to R.string.auth_8,
            "AUTH_9" to R.string.auth_9,
            "AUTH_10" to R.string.auth_10,
            "AUTH_11" to R.string.auth_11,
            "AUTH_12" to R.string.auth_12,
            "AUTH_13" to R.string.auth_13,
            "AUTH_14" to R.string.auth_14,
            "AUTH_15" to R.string.auth_15,
            "AUTH_16" to R.string.auth_16,
            "AUTH_17" to R.string.auth_17,
            "AUTH_18" to R.string.auth_18,
            "AUTH_19" to R.string.auth_19,
            "AUTH_20" to R.string.auth_20,
            "AUTH_21" to R.string.auth_21,
            "AUTH_22" to R.string.auth_22,
            "AUTH_23" to R.string.auth_23,

            "PAYMENT_8" to R.string.payment_8,
            "PAYMENT_9" to R.string.payment_9,


            "NOTIFICATIONS_1" to R.string.NOTIFICATIONS_1,


            // Express.

            "\u041e\u0428 T" to R.string.express_1,
            "\u041e\u0428 D" to R.string.express_2,
            "НЗ" to R.string.express_3,
            "НЕТ ЭВЦ М" to R.string.express_4,
            "НЕТ В ОДНОМ КУПЕ" to R.string.express_5,
            "НИЖНИХ НЕТ (ИЛИ У ОКНА)" to R.string.express_6,
            "HEKOPPEKTH\u042b\u0419 HA\u0411OP \u0414OK-TA \u0423\u0414OCTOBEP\u042f\u042e\u0429E\u0413O \u041b\u0418\u0427HOCT\u042c" to R.string.express_7,
            "НЕТ В ЗАДАННЫХ ГРАНИЦАХ МЕСТ" to R.string.express_8,
            "B \u0414OK-TE, \u0423\u0414OCT. \u041b\u0418\u0427HOCT\u042c, \u0413\u0414E HET \u0426\u0418\u0424P, \u0411\u0423KB\u042b \u0414.\u0411. \u041bAT\u0418HCK\u0418E(KPOME C)" to R.string.express_9,

            "М-НЕТ" to R.string.express_10,
            "ВЕРХНИХ НЕТ" to R.string.express_11,
            "ТОЛЬКО БОКОВЫЕ" to R.string.express_12,
            "ОШ П-ФАЙЛ" to R.string.express_13,
            "\u041e\u0428 C" to R.string.express_14,
            "HEKOPPEKTH\u042b\u0419 HA\u0411OP \u0424\u0418O" to R.string.express_15,
            "РАЗНЫЕ ВАГОНЫ" to R.string.express_16,
            "\u041e\u0428 X" to R.string.express_17,
            "N\u0417" to R.string.express_18,
            "УКАЖИ ТРЕБОВАНИЯ М/Ж" to R.string.express_19,
            "НЕТ ЭВЦ О" to R.string.express_20,
            "НЕТ ЭВЦ К" to R.string.express_21,
            "\u041d\u0415\u0422 \u042d\u0412\u0426 R" to R.string.express_22,
            "НЕТ ЭВЦ Ь" to R.string.express_23,
            "В указанную дату поезд не ходит." to R.string.express_24,
            "Нет прямого сообщения между станциями." to R.string.express_25,
            "Неверная дата отправления." to R.string.express_26,
            "ВРЕМЯ ОТПР МЕСТНОЕ, ПРИБ - МОСКОВСКОЕ" to R.string.express_27,
            "ВРЕМЯ ОТПР МОСКОВСКОЕ, ПРИБ - МЕСТНОЕ" to R.string.express_28,
            "Мест нет" to R.string.express_29,
            "ПОГРАН. КОНТРОЛЬ НА ВОКЗАЛЕ. ОКОНЧАНИЕ ПОСАДКИ ЗА 10 МИН. ДО ОТПР.ПОЕЗДА" to R.string.express_30,
            "ПОЛУЧИТЬ БИЛЕТ НА СТАНЦИИ ОТПРАВЛЕНИЯ НЕЛЬЗЯ" to R.string.express_31,
            "ВРЕМЯ ОТПР И ПРИБ МОСКОВСКОЕ" to R.string.express_32,
            "\u041e\u0428 M" to R.string.express_33,
            "БЧ / БЧ" to R.string.express_34,
            "ВРЕМЯ ОТПР КИЕВСКОЕ, ПРИБ - МЕСТНОЕ" to R.string.express_35,
            "Мест нет." to R.string.express_36,
            "ДАННУЮ ОПЕРАЦИЮ ВЫПОЛНЯТЬ ПОЗДНО" to R.string.express_37,
            "СК ФИРМ" to R.string.express_38,
            "ПАСС" to R.string.express_39,
            "must be greater than or equal to 1" to R.string.must_be_greater_than_or_equal_to_one,
            "ВРЕМЯ МЕСТНОЕ" to R.string.express_40,
            "НЕТ ЭВЦ И" to R.string.express_41,
            "НЕТ ЭВЦ Й" to R.string.express_42,
            "НЕТ ЭВЦ Ц" to R.string.express_43,
            "НЕТ ЭВЦ Ф" to R.string.express_44,
            "НЕТ ЭВЦ Е" to R.string.express_45,
            "НЕТ ЭВЦ С" to R.string.express_46,
            "ВАГОН ДЛЯ НЕКУРЯЩИХ" to R.string.express_47,
            "ВРЕМЯ ОТПР МЕСТНОЕ, ПРИБ - КИЕВСКОЕ" to R.string.express_48,
            "ТРЕБУЕТСЯ ПАСПОРТ. ПОЛУЧИТЬ БИЛЕТ НА СТАНЦИИ ОТПРАВЛЕНИЯ НЕЛЬЗЯ" to R.string.express_49,
            "ТРЕБУЕТСЯ ВИЗА. ПОЛУЧИТЬ БИЛЕТ НА СТАНЦИИ ОТПРАВЛЕНИЯ НЕЛЬЗЯ" to R.string.express_50,
            "ВРЕМЯ ОТПР МОСКОВСКОЕ" to R.string.express_51,
            "ТРЕБУЕТСЯ ВИЗА" to R.string.express_52,
            "ОБРАТИТЕСЬ В КАССУ" to R.string.express_53,
            "Past" to R.string.express_54,
            "2010" to R.string.express_55,
            "2011" to R.string.express_56,
            "2014" to R.string.express_57,
            "2015" to R.string.express_58,
            "2016" to R.string.express_59,
            "2021" to R.string.express_60,
            "2040" to R.string.express_60,
            "US98: \u041fPOE\u0417\u0414 B \u0414AHHOM COO\u0411\u0429EH\u0418\u0418 PA\u0417PE\u0428EH TO\u041b\u042cKO \u0413PA\u0416\u0414AHAM CTPAH OT\u041fPAB\u041bEH\u0418\u042f \u0418 HA\u0417HA\u0427EH\u0418\u042f" to R.string.express_62,


            "connection.state.offline" to R.string.label_no_internet_connection,
            "MOBILE_1" to R.string.MOBILE_1,
            "MOBILE_2" to R.string.MOBILE_2,
            "MOBILE_3" to R.string.MOBILE_3,

            "TRY_TO_REINSTALL" to R.string.error_room_data_corrupted,
            "ERROR_ONLINE_BOARD_UNAVAILABLE" to R.string.errror_online_board_unavailable,
            "USER_NOT_AUTHORIZED" to R.string.er_login_required,

            "validation.IncorrectValue.documentNumber.tripPassenger.documentNumber" to R.string.error_incorrect_document_number,

            "NUMBERED_DEPARTURE_1" to R.string.departure_1,


            // Password validation error messages.
            "validation.Pattern.pwd1" to R.string.invalid_password,
            "validationPattern.pwd1" to R.string.invalid_password
    )


    /**
     * Gives the fallback text for errors that have no better wording, so it works even when no
     * error object or key is available.
     */
    fun getGenericErrorMessage(): String? {
        // This text is not in the table and is read with resourceString rather than
        // localizedString, so it depends on no key.
        return R.string.something_went_wrong.resourceString()
    }

    /**
     * This works only while the table keeps its entry for this key; renaming that key makes this
     * method return null.
     */
    fun getOfflineMessage(): String? {
        return getMessageByKey("connection.state.offline")
    }

    /**
     * Like the offline message, this relies on its table entry; the key is also reachable through
     * localizeError, since it is an ordinary entry.
     */
    fun getReinstallMessage(): String? {
        return getMessageByKey("TRY_TO_REINSTALL")
    }

    /**
     * Returns null for any key not in the table, with no fallback to the key itself or to the
     * generic message, so each caller chooses what to show when nothing is found.
     */
    fun getMessageByKey(key: String): String? {
        return resourceIds[key]?.localizedString()
    }

    /**
     * Returns null when messageObj or its message is null, when the key has no table entry, or
     * when a special case lacks the data it needs. describe relies on that null to fall back to
     * the raw text, so returning a placeholder here would hide the server's own wording.
     */
    fun localizeError(messageObj: ErrorMessage?): String? {
        // This is a var because a PASSENGER_8 key can be swapped for a field-specific key before
        // any lookup happens.
        var key = messageObj?.message
        // The code is consulted only for the PASSENGER_8 narrowing below; for every other key it
        // has no effect.
        val code = messageObj?.code

        // A PASSENGER_8 error is narrowed down by the field code to a field-specific key.
        if (key == "PASSENGER_8") {
            // For example, a PASSENGER_8 message with code
            // validation.lastName.tripPassenger.lastName becomes MOBILE_2 and then goes through
            // the ordinary lookup in the final branch. Any other code leaves the key as
            // PASSENGER_8, which has its own table entry, so unknown fields still get a message.
            key = when (code) {
                "validation.firstName.tripPassenger.firstName" -> ("MOBILE_1")
                "validation.lastName.tripPassenger.lastName" -> ("MOBILE_2")
                "validation.patronymic.tripPassenger.patronymic" -> ("MOBILE_3")
                else -> key
            }
        }

        // The branches are tested in order and exactly one runs; only AUTH_1, 2040 and PAYMENT_2
        // get special handling, and every other key is a plain table lookup.
        if (key != null) {
            // The AUTH_1 text takes a number parsed from the description. If any step fails, the
            // method returns null rather than showing the text with its placeholder unfilled.
            if (key == "AUTH_1") {
                // Checking the table first means a missing entry returns null before any parsing
                // is attempted.
                val retval = resourceIds[key] ?: return null
                // Without a description there is no count to insert, so the result is null and
                // describe shows the error's own text.
                val description = messageObj?.description ?: return null
                // The pattern needs this exact lowercase phrase with single spaces around the
                // equals sign, followed by unsigned digits. A minus sign, different spacing or
                // different capitalisation does not match. The pattern is compiled again on every
                // call.
                val m = Pattern.compile("number of attempts = ([0-9]+)").matcher(description)
                // find matches the first occurrence anywhere in the description, not the whole
                // string; for example, "Login failed, number of attempts = 3" yields the group
                // "3".
                if (m.find()) {
                    // The group always holds digits, but toIntOrNull still yields null for a run
                    // too long for an Int, such as 99999999999, so an oversized count ends in null
                    // instead of an exception.
                    val attempts = (m.group(1) ?: return null).toIntOrNull() ?: return null
                    // The AUTH_1 resource is expected to take one integer argument; with the
                    // example above it is formatted with 3.
                    return retval.formattedString(attempts.toInt())
                } else {
                    // If the phrase is absent, the result is null and describe falls back to the
                    // server's own text.
                    return null
                }
            } else if (key == "2040") {
                // For 2040 the description, not the message, decides the wording, because the
                // description is itself tried as a table key.
                val desc = messageObj?.description
                // For example, a description equal to one of the verbatim server sentences in the
                // table yields that sentence's translated text; any other description gives null
                // here.
                val value = desc?.let { resourceIds.get(it)?.localizedString() }
                // The fallbacks run in this order: the translated description, then the raw
                // description, then the express_60 text. The last is reached only when the
                // description is null, because a non-null description is returned as it is.
                return value ?: messageObj?.description ?: resourceIds[key]?.localizedString()
            } else if (key == "PAYMENT_2") {
                // PAYMENT_2 has no table entry, and the key string itself is returned, so callers
                // receive the identifier rather than a sentence, and describe never reaches the
                // raw error text for this key.
                return key
            } else {
                // This is the default path and matches getMessageByKey, including a narrowed
                // PASSENGER_8 key such as MOBILE_1.
                val keyId = resourceIds.get(key)
                // Only keys present in the table produce text; the id is resolved to a string only
                // after it is found.
                if (keyId != null) {
                    // The resource is resolved through the same helper getMessageByKey uses, so
                    // both paths give the same text for a key.
                    return keyId.localizedString()
                } else {
                    // An unknown key gives null, so describe can show the error's own description
                    // or message instead.
                    return null
                }
            }
        }
        // This is reached only when there is no key at all, that is, when messageObj or its
        // message is null.
        return null
    }


    /**
     * Display text of a server error: its localized text where one is known, else its own text
     * (description, else message); null for no error.
     */
    fun describe(messageObj: ErrorMessage?): String? = localizeError(messageObj) ?: messageObj?.getText()
}
