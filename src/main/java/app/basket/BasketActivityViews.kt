package app.basket

import androidx.core.app.ActivityCompat
import by.rw.client.R
import by.rw.client.databinding.ActivityBasketBinding
import by.syvetia.railwayclient.presentation.basket.BasketActivity

/** The basket screen's views, as its observers read them. */
val BasketActivity.binding2: ActivityBasketBinding
    get() = ActivityBasketBinding.bind(ActivityCompat.requireViewById(this, R.id.basket_container))

/** The basket's order list. */
val ActivityBasketBinding.recyclerView get() = recyclerBasket
