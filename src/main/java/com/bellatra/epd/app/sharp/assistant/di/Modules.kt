/*
 * Builds the single Koin module: one shared Gson and one Preferences, plus DetailViewModel and
 * MainViewModel, whose constructor arguments come from this module.
 */
package com.bellatra.epd.app.sharp.assistant.di

import android.content.Context
import com.google.gson.Gson
import com.bellatra.epd.app.sharp.assistant.ui.detail.DetailViewModel
import com.bellatra.epd.app.sharp.assistant.ui.main.MainViewModel
import com.bellatra.epd.app.sharp.assistant.util.Preferences
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

object Modules {

    operator fun invoke() =
        module {
            single { Gson() }
            // get<Context>() resolves only because the application calls androidContext before
            // loading this module.
            single { Preferences(get<Context>()) }
            viewModelOf(::DetailViewModel)
            viewModelOf(::MainViewModel)
        }

}
