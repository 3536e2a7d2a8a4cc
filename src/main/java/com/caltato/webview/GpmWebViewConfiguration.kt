/*
 * Holds the display and behaviour settings for a web view screen as one serializable value,
 * assembled through a fluent builder. Callers create a Builder, which starts every setting at a
 * default, chain setters that each overwrite one field and return the same builder, then call
 * build to copy the current fields into a new configuration. The builder does no validation or
 * cross-field checks, so every value reaches the configuration exactly as given.
 */
package com.caltato.webview

import android.graphics.Color
import java.io.Serializable

/**
 * The constructor is private so callers go through Builder.build. All 27 properties are var, so a
 * built configuration can still be changed in place and keeps no link back to its builder. As a
 * data class, its equality and hashCode compare every property.
 */
data class GpmWebViewConfiguration private constructor(
        var style: GpmWebViewStyle,
        var orientation: Int,
        var isClearCookie: Boolean,
        var isClearCache: Boolean,
        var backgroundColor: Int,
        var isNavigationBarVisible: Boolean,
        var title: String?,
        var isBackButtonVisible: Boolean,
        var isForwardButtonVisible: Boolean,
        var isCloseButtonVisible: Boolean,
        var navigationBarColor: Int,
        var supportMultipleWindows: Boolean,
        var userAgentString: String?,
        var addJavascript: String?,
        var hasPosition: Boolean,
        var positionX: Int,
        var positionY: Int,
        var hasSize: Boolean,
        var sizeWidth: Int,
        var sizeHeight: Int,
        var hasMargins: Boolean,
        var marginsLeft: Int,
        var marginsTop: Int,
        var marginsRight: Int,
        var marginsBottom: Int,
        var isBackButtonCloseCallbackUsed: Boolean,
        var schemeCommandList: List<String?>?) : Serializable {

    /**
     * Each setter assigns one field and returns this, so calls can be chained. Calling a setter
     * again simply replaces the earlier value. build may be called more than once, and each call
     * produces a separate configuration from the fields as they are at that moment.
     */
    class Builder {
        /**
         * The defaults here and below give a full-screen style with the navigation bar and back
         * button shown, the forward and close buttons hidden, and no cookie or cache clearing.
         */
        private var style: GpmWebViewStyle = GpmWebViewStyle.FULLSCREEN
        private var orientation: Int = 0
        private var isClearCookie = false
        private var isClearCache = false
        private var backgroundColor: Int = Color.WHITE
        /**
         * The colour string is parsed each time a Builder is created. parseColor throws
         * IllegalArgumentException for a malformed string, so this literal must stay in a format
         * it accepts.
         */
        private var navigationBarColor: Int = Color.parseColor("#4B96E6")
        private var isNavigationBarVisible = true
        /**
         * A null title, user agent string or script means the setting was not supplied. The
         * builder passes null through unchanged and leaves its handling to whatever reads the
         * configuration.
         */
        private var title: String? = null
        private var isBackButtonVisible = true
        private var isForwardButtonVisible = false
        private var isCloseButtonVisible = false
        private var supportMultipleWindows = false
        private var userAgentString: String? = null
        private var addJavascript: String? = null
        /**
         * Each has flag is independent of its values. Setting positionX, sizeWidth or a margin
         * does not turn on hasPosition, hasSize or hasMargins, so callers must set the flag and
         * the values together. Flags default to false and values to zero.
         */
        private var hasPosition = false
        private var positionX: Int = 0
        private var positionY: Int = 0
        private var hasSize = false
        private var sizeWidth: Int = 0
        private var sizeHeight: Int = 0
        private var hasMargins = false
        private var marginsLeft: Int = 0
        private var marginsTop: Int = 0
        private var marginsRight: Int = 0
        private var marginsBottom: Int = 0
        private var isBackButtonCloseCallbackUsed = false
        private var schemeCommandList: List<String?>? = null

        fun style(style: GpmWebViewStyle): Builder {
            this.style = style

            return this
        }

        /**
         * Any Int is accepted without a range check, and the default is 0.
         */
        fun orientation(aOrientation: Int): Builder {
            this.orientation = aOrientation

            return this
        }

        fun isClearCookie(aIsClearCookie: Boolean): Builder {
            isClearCookie = aIsClearCookie

            return this
        }

        fun isClearCache(aIsClearCache: Boolean): Builder {
            isClearCache = aIsClearCache

            return this
        }

        fun backgroundColor(aBackgroundColor: Int): Builder {
            this.backgroundColor = aBackgroundColor

            return this
        }

        fun navigationBarColor(aNavigationBarColor: Int): Builder {
            navigationBarColor = aNavigationBarColor

            return this
        }

        fun isNavigationBarVisible(aIsNavigationBarVisible: Boolean): Builder {
            this.isNavigationBarVisible = aIsNavigationBarVisible

            return this
        }

        fun title(aTitle: String?): Builder {
            title = aTitle

            return this
        }

        fun isBackButtonVisible(aIsBackButtonVisible: Boolean): Builder {
            this.isBackButtonVisible = aIsBackButtonVisible

            return this
        }

        fun isForwardButtonVisible(aIsForwardButtonVisible: Boolean): Builder {
            this.isForwardButtonVisible = aIsForwardButtonVisible

            return this
        }

        fun isCloseButtonVisible(aIsCloseButtonVisible: Boolean): Builder {
            this.isCloseButtonVisible = aIsCloseButtonVisible

            return this
        }

        fun supportMultipleWindows(aSupportMultipleWindows: Boolean): Builder {
            supportMultipleWindows = aSupportMultipleWindows

            return this
        }

        fun userAgentString(aUserAgentString: String?): Builder {
            userAgentString = aUserAgentString

            return this
        }

        fun addJavascript(aAddJavascript: String?): Builder {
            addJavascript = aAddJavascript

            return this
        }

        fun hasPosition(aHasPosition: Boolean): Builder {
            hasPosition = aHasPosition

            return this
        }

        fun positionX(aPositionX: Int): Builder {
            positionX = aPositionX

            return this
        }

        fun positionY(aPositionY: Int): Builder {
            positionY = aPositionY

            return this
        }

        fun hasSize(aHasSize: Boolean): Builder {
            hasSize = aHasSize

            return this
        }

        fun sizeWidth(aSizeWidth: Int): Builder {
            sizeWidth = aSizeWidth

            return this
        }

        fun sizeHeight(aSizeHeight: Int): Builder {
            sizeHeight = aSizeHeight

            return this
        }

        fun hasMargins(aHasMargins: Boolean): Builder {
            hasMargins = aHasMargins

            return this
        }

        fun marginsLeft(aMarginsLeft: Int): Builder {
            marginsLeft = aMarginsLeft

            return this
        }

        fun marginsTop(aMarginsTop: Int): Builder {
            marginsTop = aMarginsTop

            return this
        }

        fun marginsRight(aMarginsRight: Int): Builder {
            marginsRight = aMarginsRight

            return this
        }

        fun marginsBottom(aMarginsBottom: Int): Builder {
            marginsBottom = aMarginsBottom

            return this
        }

        fun isBackButtonCloseCallbackUsed(aIsBackButtonCloseCallbackUsed: Boolean): Builder {
            isBackButtonCloseCallbackUsed = aIsBackButtonCloseCallbackUsed

            return this
        }

        /**
         * Only the caller's list reference is stored, with no copy made. Later changes to that
         * list therefore show up in the builder and in any configuration built from it. For Java
         * serialization of the configuration to succeed, the list object itself must be
         * serializable.
         */
        fun schemeCommandList(aSchemeCommandList: List<String?>?): Builder {
            schemeCommandList = aSchemeCommandList

            return this
        }

        /**
         * Fields are passed in the constructor's parameter order, which differs from the builder's
         * field order around navigationBarColor. Many neighbouring parameters are all Int or all
         * Boolean, so swapping two of them would still compile. When adding or moving a setting,
         * keep each argument's position matched to its parameter.
         */
        fun build(): GpmWebViewConfiguration {
            return GpmWebViewConfiguration(
                    style,
                    orientation,
                    isClearCookie,
                    isClearCache,
                    backgroundColor,
                    isNavigationBarVisible,
                    title,
                    isBackButtonVisible,
                    isForwardButtonVisible,
                    isCloseButtonVisible,
                    navigationBarColor,
                    supportMultipleWindows,
                    userAgentString,
                    addJavascript,
                    hasPosition,
                    positionX,
                    positionY,
                    hasSize,
                    sizeWidth,
                    sizeHeight,
                    hasMargins,
                    marginsLeft,
                    marginsTop,
                    marginsRight,
                    marginsBottom,
                    isBackButtonCloseCallbackUsed,
                    schemeCommandList
            )
        }
    }
}
