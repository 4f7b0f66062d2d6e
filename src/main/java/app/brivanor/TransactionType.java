/*
 * Kinds of list item; TransactionClickListener forwards clicks only for Transaction.
 */
package app.brivanor;

/**
 * Type of list item
 */
public enum TransactionType {
    Transaction,

    CustomerService,

    Promotion,

    OthersTransaction,

    CyteRoExchange,

    SystemSchedule,

    TransactionNoDetail
}
