/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package in.cytara.walkandearn.model;

public class Singup {
}
