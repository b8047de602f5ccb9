package be.valrovan.core.woapp;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSMutableArray;

/**
 * Locks and unlocks a set of editing contexts together: lock() locks every registered context, in
 * registration order, and unlock() unlocks those it locked, in reverse order. A context registered
 * while the set is locked is locked at once.
 */
public class MultiECLockManager
{
    private NSMutableArray _editingContexts = new NSMutableArray();
    private NSMutableArray _lockedEditingContexts = new NSMutableArray();
    private boolean _isLocked = false;

    public synchronized void registerEditingContext(EOEditingContext ec)
    {
        // A context registered twice is kept once, so one lock() never locks it twice.
        if (!_editingContexts.containsObject(ec))
        {
            _editingContexts.addObject(ec);
            if (_isLocked)
            {
                ec.lock();
                _lockedEditingContexts.addObject(ec);
            }
        }
    }

    public synchronized void unregisterEditingContext(EOEditingContext ec)
    {
        _editingContexts.removeObject(ec);
        // Only a context this manager locked is unlocked. A registered but unlocked context is
        // just dropped.
        if (_lockedEditingContexts.removeObject(ec))
        {
            ec.unlock();
        }
    }

    public synchronized void lock()
    {
        // Calling lock() again while locked locks every context once more and records it again.
        // One unlock() then releases both rounds.
        for (int i = 0; i < _editingContexts.count(); i++)
        {
            EOEditingContext ec = (EOEditingContext) _editingContexts.objectAtIndex(i);
            ec.lock();
            _lockedEditingContexts.addObject(ec);
        }
        _isLocked = true;
    }

    public synchronized void unlock()
    {
        for (int i = _lockedEditingContexts.count() - 1; i >= 0; i--)
        {
            ((EOEditingContext) _lockedEditingContexts.objectAtIndex(i)).unlock();
        }
        _lockedEditingContexts.removeAllObjects();
        _isLocked = false;
    }
}
