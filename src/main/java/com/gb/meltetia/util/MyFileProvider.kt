/*
 * Subclasses FileProvider unchanged, so all behaviour comes from the base class.
 */
package com.gb.meltetia.util

import androidx.core.content.FileProvider

class MyFileProvider : FileProvider()
