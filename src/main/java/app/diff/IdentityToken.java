package app.diff;

import org.pageseeder.diffx.token.XMLToken;
import org.pageseeder.diffx.token.XMLTokenType;
import org.pageseeder.xmlwriter.XMLWriter;

/**
 * A diff token equal only to itself; it writes nothing.
 */
public final class IdentityToken implements XMLToken {

	@Override
	public final XMLTokenType getType() {
		return XMLTokenType.OTHER;
	}

	@Override
	public final boolean equals(XMLToken diffItem) {
		return diffItem == this;
	}

	@Override
	public final void toXML(XMLWriter visitor) {
		// Nothing to do
	}
}
