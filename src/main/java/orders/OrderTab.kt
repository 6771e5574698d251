package orders

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import by.rw.client.R

/**
 * Вкладка типа заказа.
 *
 * @param titleRes заголовок вкладки
 * @param iconRes значок вкладки
 * @param emptyTitleRes заголовок на экране при отсутствии заказов для вкладки
 * @param emptySubtitleRes сообщение на экране при отсутствии заказов для вкладки
 * @param returnable `true` - вкладка с заказами, допустимыми к возврату
 * @param activationRequired `true` - вкладка с не активированными заказами
 */
enum class OrderTab(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    @StringRes val emptyTitleRes: Int,
    @StringRes val emptySubtitleRes: Int,
    val returnable: Boolean = false,
    val activationRequired: Boolean = false
) {
    /**
     * Предстоящие поездки.
     */
    UPCOMING(
        titleRes = R.string.tabs_order_active,
        iconRes = R.drawable.ic_no_valid_tickets,
        emptyTitleRes = R.string.empty_order_title_active,
        emptySubtitleRes = R.string.empty_order_subtitle_active
    ),

    /**
     * Заказы, требующие активации.
     */
    NOT_ACTIVATED(
        titleRes = R.string.tabs_order_activation_required,
        iconRes = R.drawable.ic_no_valid_tickets,
        emptyTitleRes = R.string.empty_order_title_required,
        emptySubtitleRes = R.string.empty_order_subtitle_required,
        activationRequired = true
    ),

    /**
     * Прошедшие поездки.
     */
    PAST(
        titleRes = R.string.tabs_order_archive,
        iconRes = R.drawable.ic_no_tickets_in_archive,
        emptyTitleRes = R.string.empty_order_title_archive,
        emptySubtitleRes = R.string.empty_order_subtitle_archive
    ),

    /**
     * Заказы, допустимые к возврату.
     */
    RETURNED(
        titleRes = R.string.tabs_order_returned,
        iconRes = R.drawable.ic_no_return_tickets,
        emptyTitleRes = R.string.empty_order_title_returned,
        emptySubtitleRes = R.string.empty_order_subtitle_returned,
        returnable = true
    );

    /** The page of the orders pager that shows this tab. */
    fun position(): Int = ordinal
}
