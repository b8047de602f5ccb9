/*
 * Drives WDLDisplayGroup over in-memory arrays and over fetches from an editing context. It checks
 * batching, page numbers, qualifiers and orderings, wrap-around navigation with next/previous,
 * filtering without a count, counting by a key, and id-first fetching. Helpers build numbered
 * items and turn a page into the list of its n values, so each page can be compared with a plain
 * list of numbers.
 */
package be.valrovan.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOObjectStore;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSKeyValueCoding;
import com.webobjects.foundation.NSMutableArray;

import org.junit.Test;

public class WDLDisplayGroupTest {

	/**
	 * Each item has n equal to its index and even set to "yes" or "no" by parity. For example,
	 * items(3) gives n = 0, 1, 2 with even = yes, no, yes.
	 */
	private static NSArray items(int count) {
		NSMutableArray items = new NSMutableArray();
		for (int i = 0; i < count; i++)
			items.addObject(new NSDictionary(new Object[] { Integer.valueOf(i), i % 2 == 0 ? "yes" : "no" }, new Object[] { "n", "even" }));
		return items;
	}

	/**
	 * Key-value coding on the array collects the n of every element in page order.
	 */
	private static NSArray numbers(NSArray objects) {
		return (NSArray) objects.valueForKey("n");
	}

	/**
	 * Both ends are included, so range(20, 24) holds five numbers.
	 */
	private static NSArray range(int from, int to) {
		NSMutableArray numbers = new NSMutableArray();
		for (int i = from; i <= to; i++)
			numbers.addObject(Integer.valueOf(i));
		return numbers;
	}

	@Test
	public void pagesOfAnObjectArrayWithQualifierOrderingAndShowAll() {
		WDLDisplayGroup group = new WDLDisplayGroup();
		group.setObjectArray(items(25));
		group.setNumberOfObjectsPerBatch(10);
		// With 25 objects and 10 per batch, page 1 holds 0 to 9.
		assertEquals(range(0, 9), numbers(group.displayedObjects()));
		group.setPageNumber(3);
		// Page 3 holds the last 5 objects. There are ceil(25 / 10) = 3 batches, and the start and
		// end numbers come back as 1-based strings: "21" and "25".
		assertEquals(range(20, 24), numbers(group.displayedObjects()));
		assertEquals(3, group.batchCount());
		assertFalse(group.hasNextBatch());
		assertTrue(group.hasPreviousBatch());
		assertEquals("21", group.currentPageStartObjectNumber());
		assertEquals("25", group.currentPageEndObjectNumber());

		// the qualifier keeps 13 objects, and the page shown is the first page of those
		group.setQualifier(EOQualifier.qualifierWithQualifierFormat("even = %@", new NSArray("yes")));
		group.setSortOrderings(new NSArray(EOSortOrdering.sortOrderingWithKey("n", EOSortOrdering.CompareDescending)));
		group.updateDisplayedObjects();
		// The even values of n from 0 to 24 are 13 objects, which split into batches of 10 and 3.
		assertEquals(13, group.objectCount());
		assertEquals(2, group.batchCount());
		assertEquals(1, group.pageNumber());
		// The descending order puts 24 first, so 10 objects down the page ends at 6.
		assertEquals(new NSArray(new Object[] { 24, 22, 20, 18, 16, 14, 12, 10, 8, 6 }), numbers(group.displayedObjects()));

		// show-all gives every object once; the page after it is a page again
		assertEquals(13, group.allObjects().count());
		assertEquals(10, group.displayedObjects().count());

		// a new array replaces the page shown
		group.setObjectArray(items(3));
		group.setQualifier(null);
		group.setSortOrderings(null);
		// With the qualifier and the orderings cleared, all three items show in array order.
		assertEquals(range(0, 2), numbers(group.displayedObjects()));
		assertEquals(3, group.objectCount());
		// so does a new ordering of the first page
		group.setSortOrderings(new NSArray(EOSortOrdering.sortOrderingWithKey("n", EOSortOrdering.CompareDescending)));
		group.updateDisplayedObjects();
		assertEquals(new NSArray(new Object[] { 2, 1, 0 }), numbers(group.displayedObjects()));
	}

	@Test
	public void nextAndPreviousWrapAround() {
		WDLDisplayGroup group = new WDLDisplayGroup();
		group.setObjectArray(items(5));
		group.setNumberOfObjectsPerBatch(2);
		// next and previous return a dictionary with OBJECT_INDEX and OBJECT over all five
		// objects, ignoring the batch size of 2. next(3) gives index 4, and next(4) wraps round to
		// 0.
		assertEquals(4, group.next(3).valueForKey(WDLDisplayGroup.OBJECT_INDEX));
		assertEquals(0, group.next(4).valueForKey(WDLDisplayGroup.OBJECT_INDEX));
		assertEquals(2, ((NSDictionary) group.previous(3).valueForKey(WDLDisplayGroup.OBJECT)).valueForKey("n"));
		// before the first object comes the last one
		NSDictionary last = group.previous(0);
		assertEquals(4, last.valueForKey(WDLDisplayGroup.OBJECT_INDEX));
		assertEquals(4, ((NSDictionary) last.valueForKey(WDLDisplayGroup.OBJECT)).valueForKey("n"));
		// the caller's page is left as it was
		assertEquals(2, group.numberOfObjectsPerBatch());
		assertEquals(range(0, 1), numbers(group.displayedObjects()));
		WDLDisplayGroup empty = new WDLDisplayGroup();
		empty.setObjectArray(new NSArray());
		// With no objects, OBJECT holds NSKeyValueCoding.NullValue rather than null.
		assertEquals(NSKeyValueCoding.NullValue, empty.next(0).valueForKey(WDLDisplayGroup.OBJECT));
	}

	@Test
	public void aFilterWithoutCountKeepsOneObjectToTellOfTheNextPage() {
		WDLDisplayGroup group = new WDLDisplayGroup();
		group.setObjectArray(items(30));
		// The filter keeps the multiples of 3 among 0 to 29: ten objects. At 4 per page, page 1 is
		// 0, 3, 6, 9 and page 3 holds only 24 and 27. Page 3 is the end, so hasNextBatch turns
		// false there.
		group.setHasCount(false);
		group.setNumberOfObjectsPerBatch(4);
		group.setFilter(object -> ((Integer) ((NSDictionary) object).valueForKey("n")) % 3 == 0);
		assertEquals(new NSArray(new Object[] { 0, 3, 6, 9 }), numbers(group.displayedObjects()));
		assertTrue(group.hasNextBatch());
		group.setPageNumber(3);
		assertEquals(new NSArray(new Object[] { 24, 27 }), numbers(group.displayedObjects()));
		assertFalse(group.hasNextBatch());
	}

	/**
	 * Each saved Item has n = i and pair = i / 2. Because they are inserted from the highest n
	 * down, any ascending result comes from the fetch's sort ordering, not from insertion order.
	 * For 25 items, pair runs from 0 to 12.
	 */
	private static EOEditingContext savedItems(int count) {
		EOEditingContext ec = new EOEditingContext(new EOObjectStore());
		for (int i = count - 1; i >= 0; i--) {
			EOGenericRecord item = new EOGenericRecord(EOClassDescription.classDescriptionForEntityName("Item"));
			item.takeValueForKey(Integer.valueOf(i), "n");
			item.takeValueForKey(Integer.valueOf(i / 2), "pair");
			ec.insertObject(item);
		}
		ec.saveChanges();
		return ec;
	}

	/**
	 * The group fetches every Item sorted by ascending n, 10 per batch. Callers choose hasCount
	 * before first use.
	 */
	private static WDLDisplayGroup fetchGroup(EOEditingContext ec) {
		WDLDisplayGroup group = new WDLDisplayGroup();
		group.setFetchSpecification(new EOFetchSpecification("Item", null, new NSArray(EOSortOrdering.sortOrderingWithKey("n", EOSortOrdering.CompareAscending))));
		group.setEditingContext(ec);
		group.setNumberOfObjectsPerBatch(10);
		return group;
	}

	@Test
	public void pagesOfAFetchAreFetchedAsNeeded() {
		EOEditingContext ec = savedItems(25);
		WDLDisplayGroup counted = fetchGroup(ec);
		counted.setHasCount(true);
		assertEquals(range(0, 9), numbers(counted.displayedObjects()));
		// With a count, objectCount is 25 while only the first page has been shown.
		assertEquals(25, counted.objectCount());
		counted.setPageNumber(3);
		assertEquals(range(20, 24), numbers(counted.displayedObjects()));
		// everything is fetched now: before the first object comes the last one
		NSDictionary last = counted.previous(0);
		assertEquals(24, last.valueForKey(WDLDisplayGroup.OBJECT_INDEX));
		assertEquals(24, ((EOGenericRecord) last.valueForKey(WDLDisplayGroup.OBJECT)).valueForKey("n"));
		// Here the count was already read before the count key was set, and it still reports 25.
		// The fresh group below has the key set from the start and gets 13, which is the number of
		// pair values from 0 to 12.
		counted.setCountKey("pair");
		assertEquals(25, counted.objectCount());
		WDLDisplayGroup pairs = fetchGroup(ec);
		pairs.setHasCount(true);
		pairs.setCountKey("pair");
		assertEquals(13, pairs.objectCount());

		// without a count the extra row of each fetch tells of the next page
		WDLDisplayGroup uncounted = fetchGroup(ec);
		uncounted.setHasCount(false);
		// Page 1 of 25 rows reports a next page. Page 3 holds the last 5 rows and reports none.
		assertTrue(uncounted.hasNextBatch());
		uncounted.setPageNumber(3);
		assertEquals(range(20, 24), numbers(uncounted.displayedObjects()));
		assertFalse(uncounted.hasNextBatch());
	}

	/**
	 * The group counts its rows, fetches raw rows holding only n as the ids, and then loads each
	 * page's objects by those ids.
	 */
	private static WDLDisplayGroup idFetchGroup(EOEditingContext ec) {
		WDLDisplayGroup group = fetchGroup(ec);
		group.setHasCount(true);
		group.setUseIDFetch(true);
		group.setFetchIDRawRowKeyPath(new NSArray("n"));
		return group;
	}

	@Test
	public void idFetchLoadsTheObjectsOfAPageByTheirIds() {
		EOEditingContext ec = savedItems(25);
		WDLDisplayGroup group = idFetchGroup(ec);
		// The limit is 12, so page 1 (rows 1 to 10) takes one step of 12 ids. Page 2 needs rows up
		// to 20, which takes a second step and gives 24 ids.
		group.setFetchIDFetchLimit(12);
		assertEquals(range(0, 9), numbers(group.displayedObjects()));
		assertEquals(12, group.fetchedIDArray().count());
		// Each id is a raw-row dictionary keyed by the id key paths, here {n = 0}.
		assertEquals(new NSDictionary(Integer.valueOf(0), "n"), group.fetchedIDArray().objectAtIndex(0));
		group.setPageNumber(2);
		assertEquals(range(10, 19), numbers(group.displayedObjects()));
		// the ids are fetched by steps of the fetch limit, up to the end of the page at least
		assertEquals(24, group.fetchedIDArray().count());
		group.setPageNumber(3);
		assertEquals(range(20, 24), numbers(group.displayedObjects()));
		// a page reached without the ones before it
		WDLDisplayGroup jump = idFetchGroup(ec);
		jump.setPageNumber(3);
		assertEquals(range(20, 24), numbers(jump.displayedObjects()));
		// Jumping straight to page 3 keeps page number 3, and stepping back to page 2 still loads
		// 10 to 19.
		assertEquals(3, jump.pageNumber());
		jump.setPageNumber(2);
		assertEquals(range(10, 19), numbers(jump.displayedObjects()));
		// The qualifier requires every listed key to match. n = 3 with pair = 1 passes, but pair =
		// 2 fails.
		EOQualifier byId = group.qualifierForID(new NSDictionary(new Object[] { 3, 1 }, new Object[] { "n", "pair" }), new NSArray(new Object[] { "n", "pair" }));
		assertTrue(byId.evaluateWithObject(new NSDictionary(new Object[] { 3, 1 }, new Object[] { "n", "pair" })));
		assertFalse(byId.evaluateWithObject(new NSDictionary(new Object[] { 3, 2 }, new Object[] { "n", "pair" })));
	}
}
