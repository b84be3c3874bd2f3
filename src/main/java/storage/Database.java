package storage;

import recycler.ItemAdapter;

/** The items a loader's list shows; its observers are told of every change. */
public class Database extends ItemAdapter {
}
