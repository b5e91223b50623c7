# `make` builds the app; `make test` checks each id of R.java in it.
J = target/android-all-14-robolectric-10818077.jar
SRC = src/main/java/com/ralnerex/science14418
R = $(SRC)/R.java

all: $(J)
	mkdir -p target/ids/values
	awk 'BEGIN { print "<resources>" } /class [a-z]+ {/ { t = $$5 } /static int/ { sub(";", "", $$6); print "<public type=\"" t "\" name=\"" $$4 "\" id=\"" $$6 "\" />"; if (t == "id") print "<item type=\"id\" name=\"" $$4 "\" />" } END { print "</resources>" }' $(R) > target/ids/values/public.xml
	aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/ids --auto-add-overlay -I $(J) -F target/app.ap_
	javac -cp $(J) -d target/classes $(SRC)/*.java

$(J):
	mvn -q dependency:copy -Dartifact=org.robolectric:android-all:14-robolectric-10818077 -DoutputDirectory=target

test: all
	aapt dump resources target/app.ap_ | awk 'FNR == NR { if (/spec resource/) has[$$3 " " $$4]; next } /class [a-z]+ {/ { t = $$5 } /static int/ { sub(";", "", $$6); if (($$6 " com.ralnerex.science14418:" t "/" $$4 ":") in has) p++; else { f++; print "missing " t "/" $$4 } } END { print p + 0 " passed, " f + 0 " failed"; exit f > 0 }' - $(R)
