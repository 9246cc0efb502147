// Stand-in for the vendor SDK's request callback (its members are not seen in the tree).
package callbacks

interface RequestCallback
