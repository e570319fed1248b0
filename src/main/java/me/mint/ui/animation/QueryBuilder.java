package me.mint.ui.animation;

/**
 * Base of the search-field watchers (TextChangeListener): a TextChangeBase that acts on the typed
 * query in onTextChanged only.
 */
abstract class QueryBuilder extends TextChangeBase {
}
