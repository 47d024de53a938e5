/*
 * Returns the app-wide Kodein container, which requires MyHoistApp.instance to be set already.
 */
package com.melvezo.myhoist.app

import org.kodein.di.Kodein

fun rootScope(): Kodein = MyHoistApp.instance.rootScope
