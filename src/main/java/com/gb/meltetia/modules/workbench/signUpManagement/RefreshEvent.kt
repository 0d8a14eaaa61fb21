/*
 * Declares a class with no fields, constructor arguments or methods.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

class RefreshEvent
