package app.di.component

import app.categories.CategoriesFragment

/**
 * Object graph of the categories grid; DaggerCategoriesComponent implements it.
 */
interface CategoriesComponent {
    fun inject(fragment: CategoriesFragment)
}
