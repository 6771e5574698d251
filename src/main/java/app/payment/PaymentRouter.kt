package app.payment

import app.navigation2.FragmentNavigator

class PaymentRouter : FragmentNavigator()
