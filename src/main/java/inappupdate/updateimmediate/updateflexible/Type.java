/*
 * Enumerates two update kinds, IMMEDIATE and FLEXIBLE, with no other members.
 */
package inappupdate.updateimmediate.updateflexible;

public enum Type {
    IMMEDIATE, FLEXIBLE
}
