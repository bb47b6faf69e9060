package locale

import com.zeugmasolutions.localehelper.LocaleAwareApplication

/** The application base: the locale-helper library keeps the stored locale on its contexts. */
abstract class BaseApplication : LocaleAwareApplication()
