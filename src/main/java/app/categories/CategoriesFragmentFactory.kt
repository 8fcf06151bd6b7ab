/*
 * Creates a CategoriesFragment; Java callers see it on class CategoriesFragmentFactory.
 */
@file:JvmName("CategoriesFragmentFactory")

package app.categories

fun newInstanceOfCategoriesFragment(): CategoriesFragment {
    return CategoriesFragment()
}
