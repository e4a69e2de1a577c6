/*
 * Declares a public class with no fields, methods or supertype beyond Object.
 */
package com.talretix.onehourparents.activity;

public class WoDeDaiJinQuanActivity {}
