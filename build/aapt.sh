#!/usr/bin/env bash
# Build step (Maven's generate-sources): unpacks the AARs that target/aars holds (their classes go
# onto the class path in target/classes, their res/ to aapt), links src/main/res with Debian's aapt
# into target/resources.ap_ (the resource package Robolectric reads) and writes the libraries' R
# classes. The ids of the committed R classes are pinned by a generated public.xml, then checked.
set -euo pipefail
FW=$1
cd "$(dirname "$0")/.."
T=target
APP_R=src/main/java/com/jx/vsgo/R.java
BASE_R=src/main/java/com/app/longguan/baselibrary/R.java
rm -rf $T/aar $T/res $T/rgen $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/rgen $T/generated-sources/r

LIB_RES=()
PACKAGES=()
for aar in $T/aars/*.aar; do
    dir=$T/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d $T/classes; fi
    done
    if [ -d "$dir/res" ]; then
        # aapt 1 does not know the <id name="x"/> shorthand
        find "$dir/res" -path '*values*' -name '*.xml' \
            -exec sed -i 's#<id name="\([^"]*\)"[^>]*/>#<item type="id" name="\1"/>#g' {} +
        LIB_RES+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

link() {
    aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
        -S $T/res "${LIB_RES[@]}" --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")" \
        -m -J "$1" -F $T/resources.ap_
}

# "type name id" of every resource of the app package in the linked package
dump() {
    aapt dump resources $T/resources.ap_ \
        | sed -n 's/.*spec resource \(0x[0-9a-f]*\) com\.jx\.vsgo:\([a-z]*\)\/\([^:]*\):.*/\2 \3 \1/p'
}

# "type name id" of the committed R classes
awk '/ class [a-z]+ *\{/ { for (i = 1; i <= NF; i++) if ($i == "class") type = $(i + 1) }
     / int [A-Za-z0-9_]+ *= *0x/ { gsub(/;/, ""); print type, $(NF - 2), $NF }' \
    $APP_R $BASE_R | sort -u > $T/rgen/pinned.txt

cp -r src/main/res $T/res
link $T/rgen
dump > $T/rgen/first.txt
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    awk 'NR == FNR { id[$1 " " $2] = $3; next }
         { name = $2; gsub(/\./, "_", name); key = $1 " " name
           if (key in id) {
               print "    <public type=\"" $1 "\" name=\"" $2 "\" id=\"" id[key] "\"/>"
               if ($1 == "id") print "    <item type=\"id\" name=\"" $2 "\"/>"
           } }' $T/rgen/pinned.txt $T/rgen/first.txt
    echo '</resources>'
} > $T/res/values/public.xml

link $T/rgen
dump | awk '{ name = $2; gsub(/\./, "_", name); print $1, name, $3 }' | sort -u > $T/rgen/final.txt
wrong=$(join -j1 <(awk '{ print $1 "/" $2, $3 }' $T/rgen/pinned.txt | sort) \
                 <(awk '{ print $1 "/" $2, $3 }' $T/rgen/final.txt | sort) | awk '$2 != $3')
if [ -n "$wrong" ]; then
    echo "aapt.sh: resource ids differ from the committed R classes (name committed linked):" >&2
    echo "$wrong" >&2
    exit 1
fi

# the libraries' R classes; the app's and the base library's R classes are the committed ones
cp -r $T/rgen/. $T/generated-sources/r/
rm -f $T/generated-sources/r/*.txt $T/generated-sources/r/com/jx/vsgo/R.java
